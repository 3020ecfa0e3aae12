// Test-side stand-in for Android's com.google.android.gles_jni.EGLContextImpl (android-all's
// version builds a native GLImpl, which Robolectric can't load). It only carries the handle;
// there is no GL behind it. Comes ahead of android-all on the test classpath.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// No GL object stands behind this context, so getGL always gives null.
		return null;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and the hash follow the handle alone, so contexts built with the same handle
		// are equal.
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}
}
