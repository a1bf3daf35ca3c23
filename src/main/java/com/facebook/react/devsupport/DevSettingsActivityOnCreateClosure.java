/*
 * Carries the activity, saved state and join point so the around aspect can run
 * DevSettingsActivity's real onCreate body on demand.
 */
package com.facebook.react.devsupport;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevSettingsActivityOnCreateClosure extends AroundClosure {
    public DevSettingsActivityOnCreateClosure( Object[] state ) {
        super( state );
    }

    @Override
    public Object run( Object[] args ) {
        // The arguments are ignored; the state array is read in the order onCreate built it.
        DevSettingsActivity.onCreateAroundBody( (DevSettingsActivity) this.state[ 0 ], (Bundle) this.state[ 1 ], (JoinPoint) this.state[ 2 ] );
        return null;
    }
}
