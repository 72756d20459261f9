/*
 * Picks a keyboard app from a list of candidates and reports how ready it is as a State object.
 * Callers first give the shared instance its candidates through setKeyboardInfos, which sorts
 * them, then call getState. getState walks the candidates in sorted order and stops at the first
 * problem it finds: no candidates, none installed, a version that is too old, or a keyboard that
 * is not the current input method. If every check passes, it picks a ready state from a fixed
 * flavor string, and all the checks go through AppUtils.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {

    /**
     * Created lazily; getInstance is synchronized so concurrent first calls still build only one
     * instance.
     */
    private static ImeStateManager sInstance;
    /**
     * Held by reference in the order set by KeyboardInfo's comparison; null until setKeyboardInfos
     * is called.
     */
    private List<KeyboardInfo> keyboardInfos;

    public static synchronized ImeStateManager getInstance(){
        if (sInstance == null){
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private ImeStateManager(){
    }

    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos){
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null){
            // Sorts in place, so the caller's own list is reordered too; this order decides which
            // installed keyboard getState chooses.
            Collections.sort(this.keyboardInfos);
        }
    }

    public State getState(Context context){
        if (keyboardInfos == null || keyboardInfos.size() == 0 ){
            return new EmptyState(null);
        }
        String packageName = null;
        for (KeyboardInfo item: keyboardInfos) {
            if (!AppUtils.isPackageInstalled(context,item.packageName)) continue;
            // the petal keyboard is only used for theme builds
            if (!"sticker_animated_ikey".startsWith("theme") && item.packageName.equals("com.ikeyboard.theme.petal")){
                continue;
            }
            packageName = item.packageName;
            break;
        }
        if (packageName == null){
            // When no candidate is installed, the state carries the first candidate in sorted
            // order.
            return  new NotInstalledState(keyboardInfos.get(0).packageName);
        }
        // getPackageVersion returns 0 when the lookup fails, so a failed lookup yields
        // LowVersionState whenever the supported version is above 0.
        int version = AppUtils.getPackageVersion(context,packageName);
        int supportVersion = ImeVersionConfig.getSupportVersion(packageName);
        if (version < supportVersion){
            return new LowVersionState(packageName);
        }
        boolean isActivated = AppUtils.isImeActivated(context,packageName);
        if (!isActivated) return new InactiveState(packageName);
        // The literal starts with "sticker", so the theme and emoji tests fail and
        // StickerReadyState is returned.
        if ("sticker_animated_ikey".startsWith("theme")){
            return new ThemeReadyState(packageName);
        }else if ("sticker_animated_ikey".startsWith("emoji")){
            return new EmojiReadyState(packageName);
        }else if ("sticker_animated_ikey".startsWith("sticker")){
            return new StickerReadyState(packageName);
        }else if ("sticker_animated_ikey".startsWith("sound")){
            return new SoundReadyState(packageName);
        }else {
            return new EmptyState(null);
        }


    }
}
