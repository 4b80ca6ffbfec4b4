// Stand-in for AutoImageSlider (com.smarteist.autoimageslider): indicator animation names.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    THIN_WORM
}
