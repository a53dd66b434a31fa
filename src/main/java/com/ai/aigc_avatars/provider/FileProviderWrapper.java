/*
 * Puts an androidx FileProvider behind DelegatingContentProvider, so the FileProvider is attached
 * lazily on first use.
 */
package com.ai.aigc_avatars.provider;

import androidx.core.content.FileProvider;

/**
 * FileProvider 包装器
 */
public final class FileProviderWrapper extends DelegatingContentProvider {

    public FileProviderWrapper() {
        super(new FileProvider());
    }
}
