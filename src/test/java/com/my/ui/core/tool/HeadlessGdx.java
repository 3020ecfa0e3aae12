package com.my.ui.core.tool;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test-side stand-in for the GPU: starts libGDX's headless backend once and gives it a GL20 that
 * draws nothing but reports shaders as compiled and hands out object ids, so textures, batches and
 * screens can be made in tests.
 */
public final class HeadlessGdx {
	private static HeadlessApplication app;

	public static synchronized void start() {
		// Only one headless application is made per JVM; later calls return at once.
		if (app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend from rendering on its own, so tests step loaders and
		// actors themselves.
		config.updatesPerSecond = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// Gdx.gl is set after the application exists so this proxy is the GL in use.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					// Shader compile and program link report success. Other program queries answer
					// 0, so no uniforms or attributes are fetched.
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						((IntBuffer) args[2]).put(0, name.equals("glGetProgramiv") && (Integer) args[1] != GL20.GL_LINK_STATUS ? 0 : 1);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == float.class) {
						return 0f;
					}
					return type == String.class ? "" : null;
				});
	}
}
