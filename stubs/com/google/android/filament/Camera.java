// Stand-in for com.google.android.filament.Camera (Filament, not served): keeps the lookAt placement
// and the projection it was given.
package com.google.android.filament;

public class Camera {
    public enum Fov { VERTICAL, HORIZONTAL }

    private final int entity;
    private final double[] eye = {0, 0, 0};
    private final double[] center = {0, 0, -1};
    private double fovInDegrees = 90;
    private double aspect = 1;
    private Fov fovDirection = Fov.VERTICAL;

    Camera(int entity) {
        this.entity = entity;
    }

    public int getEntity() {
        return entity;
    }

    /** Nothing is lit here, so the exposure changes nothing. */
    public void setExposure(float aperture, float shutterSpeed, float sensitivity) {
    }

    public void lookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ,
                       double upX, double upY, double upZ) {
        eye[0] = eyeX; eye[1] = eyeY; eye[2] = eyeZ;
        center[0] = centerX; center[1] = centerY; center[2] = centerZ;
    }

    public void setProjection(double fovInDegrees, double aspect, double near, double far, Fov direction) {
        this.fovInDegrees = fovInDegrees;
        this.aspect = aspect;
        this.fovDirection = direction;
    }

    /** The field of view in the given direction, converted through the aspect ratio when needed. */
    public double getFieldOfViewInDegrees(Fov direction) {
        if (direction == fovDirection) {
            return fovInDegrees;
        }
        double half = Math.tan(Math.toRadians(fovInDegrees) / 2);
        double other = direction == Fov.HORIZONTAL ? half * aspect : half / aspect;
        return Math.toDegrees(2 * Math.atan(other));
    }

    /** The eye position given to lookAt. */
    public float[] getPosition(float[] out) {
        if (out == null) {
            out = new float[3];
        }
        for (int i = 0; i < 3; i++) {
            out[i] = (float) eye[i];
        }
        return out;
    }

    /** The unit vector from the eye towards the point looked at. */
    public float[] getForwardVector(float[] out) {
        if (out == null) {
            out = new float[3];
        }
        double dx = center[0] - eye[0], dy = center[1] - eye[1], dz = center[2] - eye[2];
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        out[0] = (float) (dx / length);
        out[1] = (float) (dy / length);
        out[2] = (float) (dz / length);
        return out;
    }

}
