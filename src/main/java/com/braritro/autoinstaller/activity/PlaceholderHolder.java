/*
 * Declares an empty package-private class with no members.
 */
package com.braritro.autoinstaller.activity;

class PlaceholderHolder{

}
