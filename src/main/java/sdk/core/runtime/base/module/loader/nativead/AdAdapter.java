/*
 * Native ad base whose isEnabled is final and always returns false, so no subclass can report
 * itself enabled.
 */
package sdk.core.runtime.base.module.loader.nativead;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

/**
 * 原生广告加载抽象
 */
public abstract class AdAdapter extends AdBase {

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

}
