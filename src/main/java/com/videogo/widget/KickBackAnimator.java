/*
 * Evaluates float animations with an overshooting ease-out, so the value runs past the target and
 * settles back on it at the end. evaluate turns the animation fraction and the two end values into
 * a start and a change, and calculate maps them through a cubic with overshoot 1.70158.
 */
package com.videogo.widget;

import android.animation.TypeEvaluator;

/**
 * <p>
 * 带回弹效果的动画估值器
 */
public class KickBackAnimator implements TypeEvaluator<Float> {    
    public float duration = 0; 
    /*                        
     * 时间, 初始值, 目标值, 总的时间     
     */    
    public Float calculate(float currentTime, float beginValue, float targetValue,  float duration) {     
        float overshoot = 1.70158F;      
        currentTime = currentTime / duration - 1.0F;     
        return Float.valueOf(targetValue * (currentTime * currentTime * ((overshoot + 1.0F) * currentTime + overshoot) + 1.0F) + beginValue);          
    }          
    public void setDuration(float duration){     
        this.duration = duration;     
    }      
    @Override
    public Float evaluate(float currentTime, Float beginValue, Float targetValue) {
        // Any nonzero duration cancels out, though zero must not be used. Fraction 0 gives t = -1
        // and the start value; fraction 0.8 gives t = -0.2 and factor 1.046, about 4.6% past the
        // target; fraction 1 gives exactly the target.
        return Float.valueOf(calculate(currentTime*duration, beginValue, targetValue - beginValue, this.duration));
    }
    
}
