/*
 * Lazily creates one shared holder. On the first getCamera call it also creates one 480 by 800
 * orthographic camera centred at (240, 400), so world point (0, 0) is the bottom-left corner of
 * the view.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class CameraHolder {


    private static CameraHolder instance;

    public static CameraHolder getInstance()
    {
        if (instance == null)
            instance = new CameraHolder();
        return instance;
    }
    private float viewportHeight = 800;

    private Camera camera = null;

    com.badlogic.gdx.math.Vector3 tmpVector = new com.badlogic.gdx.math.Vector3();

    public final Camera getCamera() {
        if (camera == null)
        {

            camera = new OrthographicCamera(480,
                    800);
            camera.position.set(480f / 2f, viewportHeight / 2f,
                    0f);
            camera.update();

        }

        return camera;

    }


}
