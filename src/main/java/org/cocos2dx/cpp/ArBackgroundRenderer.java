/*
 * Draws the ARCore camera image as a full-screen background with OpenGL ES 2.0. createOnGlThread
 * must run first on the GL thread: it creates the external OES texture whose id getCameraTextureId
 * returns, builds the shader program, and allocates native-order buffers for the quad corners and
 * their texture coordinates. draw then refills the texture coordinates on the first frame and
 * whenever ARCore reports a display geometry change, and renders the quad as a four-vertex
 * triangle strip with depth writes and tests turned off.
 */
package org.cocos2dx.cpp;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Minimal background renderer: draws the ARCore camera feed fullscreen using
 * an external OES texture.
 */
public class ArBackgroundRenderer {

  /**
   * Two floats per corner, ordered bottom-left, top-left, bottom-right, top-right, so a triangle
   * strip of these four vertices covers the whole viewport.
   */
  private static final float[] NDC_QUAD =
      new float[] {
        -1f, -1f,  -1f, 1f,  1f, -1f,  1f, 1f
      };

  private static final String VERTEX_SHADER =
      "attribute vec4 a_Position;\n"
          + "attribute vec2 a_TexCoord;\n"
          + "varying vec2 v_TexCoord;\n"
          + "void main() {\n"
          + "  gl_Position = a_Position;\n"
          + "  v_TexCoord = a_TexCoord;\n"
          + "}";

  /**
   * The external-image extension is needed to sample a samplerExternalOES texture; alpha is forced
   * to 1 so the background is always opaque.
   */
  private static final String FRAGMENT_SHADER =
      "#extension GL_OES_EGL_image_external : require\n"
          + "precision mediump float;\n"
          + "varying vec2 v_TexCoord;\n"
          + "uniform samplerExternalOES u_Texture;\n"
          + "void main() {\n"
          + "  gl_FragColor = vec4(texture2D(u_Texture, v_TexCoord).rgb, 1.0);\n"
          + "}";

  private FloatBuffer mNdcBuffer;
  /**
   * One texture-coordinate pair per quad corner, written only by transformCoordinates2d in draw.
   */
  private FloatBuffer mTexCoordBuffer;
  private int mPositionHandle;
  private int mTexCoordHandle;
  private int mTextureHandle;

  private int mProgram;
  private int mCameraTexId;
  /**
   * Starts true so the first drawn frame fills mTexCoordBuffer even when ARCore reports no
   * geometry change.
   */
  private boolean mGeometryChanged = true;

  /** Must be called once on the GL thread, after context creation. */
  public void createOnGlThread() {
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    mCameraTexId = textures[0];
    int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    GLES20.glBindTexture(target, mCameraTexId);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

    int vs = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
    int fs = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
    mProgram = GLES20.glCreateProgram();
    GLES20.glAttachShader(mProgram, vs);
    GLES20.glAttachShader(mProgram, fs);
    GLES20.glLinkProgram(mProgram);

    mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
    mTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoord");
    mTextureHandle = GLES20.glGetUniformLocation(mProgram, "u_Texture");

    // GL reads client-side vertex data from native memory, so the buffer is direct and in native
    // byte order: 8 floats of 4 bytes each, 32 bytes.
    mNdcBuffer =
        ByteBuffer.allocateDirect(NDC_QUAD.length * Float.BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();
    mNdcBuffer.put(NDC_QUAD).rewind();

    // Same 8-float size as the quad, one UV pair per corner; left empty here.
    mTexCoordBuffer =
        ByteBuffer.allocateDirect(NDC_QUAD.length * Float.BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();
  }

  /**
   * Returns 0 until createOnGlThread has generated the texture.
   */
  public int getCameraTextureId() {
    return mCameraTexId;
  }

  /** Draws the camera image of the given frame as a fullscreen background. */
  public void draw(Frame frame) {
    if (frame.getTimestamp() == 0) {
      return; // No valid frame yet.
    }

    if (frame.hasDisplayGeometryChanged() || mGeometryChanged) {
      // transformCoordinates2d reads from the buffer's current position, so it is rewound before
      // the call and again afterwards.
      mNdcBuffer.rewind();
      frame.transformCoordinates2d(
          Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES,
          mNdcBuffer,
          Coordinates2d.TEXTURE_NORMALIZED,
          mTexCoordBuffer);
      mNdcBuffer.rewind();
      mGeometryChanged = false;
    }

    // The background must neither test nor write depth so later 3D content is drawn over it; both
    // are re-enabled at the end.
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDepthMask(false);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mCameraTexId);

    GLES20.glUseProgram(mProgram);
    // Texture unit 0, matching the glActiveTexture call above.
    GLES20.glUniform1i(mTextureHandle, 0);

    mNdcBuffer.rewind();
    GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mNdcBuffer);
    GLES20.glEnableVertexAttribArray(mPositionHandle);

    mTexCoordBuffer.rewind();
    GLES20.glVertexAttribPointer(
        mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
    GLES20.glEnableVertexAttribArray(mTexCoordHandle);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(mPositionHandle);
    GLES20.glDisableVertexAttribArray(mTexCoordHandle);

    GLES20.glDepthMask(true);
    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
  }

  /**
   * Returns the shader handle that createOnGlThread attaches to the program before linking.
   */
  private static int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    return shader;
  }
}
