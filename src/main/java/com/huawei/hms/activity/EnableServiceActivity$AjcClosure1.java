/*
 * An AspectJ around-closure for EnableServiceActivity.onCreate; when the advice proceeds, run
 * calls onCreate_aroundBody0 with the arguments stored at construction.
 */
package com.huawei.hms.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnableServiceActivity$AjcClosure1 extends AroundClosure {
	public EnableServiceActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The order is fixed by onCreate: activity, bundle, join point.
		Object[] state = this.state;
		EnableServiceActivity.onCreate_aroundBody0((EnableServiceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		// onCreate is void, so proceeding yields null.
		return null;
	}
}
