/*
 * Adapts the onCreate AspectJ closure: run ignores its argument and calls
 * UpdateService.startForegroundCompat with the service and join point captured at construction.
 */
package com.videogo.update;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateServiceOnCreateClosure extends AroundClosure {

    public UpdateServiceOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateService.startForegroundCompat((UpdateService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
