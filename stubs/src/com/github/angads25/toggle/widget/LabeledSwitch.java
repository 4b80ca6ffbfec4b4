// Stand-in for the toggle library's LabeledSwitch (com.github.angads25.toggle): hands on to
// SwitchCompat. A user's tap calls the OnToggledListener; setOn only sets the state, from any
// thread, without calling it.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends SwitchCompat implements ToggleableView {
    private OnToggledListener onToggledListener;
    private boolean settingState;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (!settingState && onToggledListener != null) onToggledListener.onSwitched(this, checked);
        });
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean isOn() {
        return isChecked();
    }

    @Override
    public void setOn(boolean on) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> setOn(on));
            return;
        }
        settingState = true;
        setChecked(on);
        settingState = false;
    }
}
