// Test-side stand-in for Android's com.google.android.gles_jni.EGLImpl, the GPU's EGL (android-all's
// version is native, which Robolectric can't run). An EGL10 with no GPU behind it: the display
// initializes and eglChooseConfig reports one config, so libGDX's AndroidGraphics finds OpenGL ES 2.0
// and comes up; contexts and surfaces are bare handles and no frame is drawn. Comes ahead of
// android-all on the test classpath.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplayImpl(1);

	private final EGLConfig config = new EGLConfig() {
	};

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		// Slot 0 gets the single config only when the caller passed room for it. The count is 1
		// whatever attributes were asked for, so every request matches. A caller that counts first
		// with a null array gets 1, then asks again with an array of one and receives the config.
		if (configs != null && config_size > 0) {
			// This is the same anonymous config on every call, and it carries no attributes.
			configs[0] = config;
		}
		if (num_config != null) {
			num_config[0] = 1;
		}
		// Success is reported even when no array was filled.
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
		return false;
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
		// Every context is handle 1, and EGLContextImpl compares handles, so any two contexts made
		// here are equal.
		return new EGLContextImpl(1);
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
		// Pbuffer, pixmap and window surfaces are all handle 1; nothing is allocated.
		return new EGLSurfaceImpl(1);
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
		return new EGLSurfaceImpl(1);
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
		return new EGLSurfaceImpl(1);
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		// Nothing is held, so destroying a context or a surface succeeds and changes nothing.
		return true;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		// No attribute can be read from the config, so a caller querying it gets false and keeps
		// its own defaults.
		return false;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		// With no attribute list, the full config list and the chosen list are the same single
		// config.
		return eglChooseConfig(display, null, configs, config_size, num_config);
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		// eglMakeCurrent records nothing, so nothing is ever current here, even after it returned
		// true.
		return EGL_NO_CONTEXT;
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return EGL_NO_DISPLAY;
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	@Override
	public EGLDisplay eglGetDisplay(Object native_display) {
		return display;
	}

	@Override
	public int eglGetError() {
		// No call here sets an error, so the last error is always success.
		return EGL_SUCCESS;
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
		if (major_minor != null && major_minor.length >= 2) {
			// EGL 1.4 is reported only when the array has two slots; a shorter array is left
			// untouched.
			major_minor[0] = 1;
			major_minor[1] = 4;
		}
		return true;
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		// Every string query is empty, so extension lists come out with no entries.
		return "";
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		// A swap succeeds without presenting a frame.
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
