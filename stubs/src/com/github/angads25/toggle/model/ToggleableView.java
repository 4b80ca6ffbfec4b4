// Stand-in for the toggle library (com.github.angads25.toggle, not served by any registry
// reachable here): the type a switch reports itself as to its listener.
package com.github.angads25.toggle.model;

public interface ToggleableView {
    boolean isOn();

    void setOn(boolean on);
}
