/*
 * Registers two keyboard packages with the ImeStateManager singleton, asks it for the state of the
 * keyboards on this device, and shows that state's class name and package as the only view on
 * screen.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: hands the keyboards of this sticker plugin to ImeStateManager and shows their state.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        List<KeyboardInfo> keyboardInfos = new ArrayList<>();
        // Priority 0 puts the emoji keyboard ahead of the petal keyboard at priority 1, since
        // lower values sort first.
        keyboardInfos.add(new KeyboardInfo("com.ikeyboard.emoji", 0));
        keyboardInfos.add(new KeyboardInfo("com.ikeyboard.theme.petal", 1));
        // The list has to be set before getState, which works from it.
        ImeStateManager.getInstance().setKeyboardInfos(keyboardInfos);
        State state = ImeStateManager.getInstance().getState(this);
        TextView textView = new TextView(this);
        // Gives text such as "StickerReadyState com.ikeyboard.emoji".
        textView.setText(state.getClass().getSimpleName() + " " + state.packageName);
        setContentView(textView);
    }
}
