/*
 * Rejects scan paths that lie under any of four fixed folders below the scan root, and any entry
 * named cache in any letter case.
 */
package com.braritro.autoinstaller.util;

import app.files.filter.AbstractFileFilter;

import java.io.File;

// 扫描时跳过部分应用的缓存目录以及名为cache的目录
public class CacheFileFilter extends AbstractFileFilter {

    int baseLength;

    public CacheFileFilter(File file) {
        baseLength = file.getPath().length();
    }

    public static CacheFileFilter create(File file) {
        return new CacheFileFilter(file);
    }

    @Override
    public boolean accept(File file) {

        // Each prefix is compared starting at baseLength, just past the root path, so these
        // prefixes match only directly beneath the root and not deeper down.
        return !file.getPath().startsWith("/tencent/MicroMsg", baseLength)
                && !file.getPath().startsWith("/tencent/tassistant/ThumbnailCache", baseLength)
                && !file.getPath().startsWith("/tencent/msflogs", baseLength)
                && !file.getPath().startsWith("/tencent/MobileQQ/diskcache", baseLength)
                && !file.getName().equalsIgnoreCase("cache");
    }

}
