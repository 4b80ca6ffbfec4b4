// Stand-in for AutoImageSlider (com.smarteist.autoimageslider): page transform names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
