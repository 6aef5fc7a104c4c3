/*
 * Holds either a set of system bar style values or a camera id list with its lookup map, depending
 * on which constructor builds it. The style constructor fills the seven style fields and leaves
 * cameraIds and cameras null, and the camera constructor does the reverse. Only a camera
 * configuration can answer cameraFor.
 */
package config;

import app.printing.CameraLookupException;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class plays two roles: the system UI overlay style that MultiHandler.parseStyle builds, and
 * the camera configuration that MultiHandler.addCameras reads. A role's fields stay null in the
 * other.
 */
public final class MultiConfig {

    /**
     * These are boxed types, so each may be null, and all seven are null on a camera
     * configuration.
     */
    public Integer statusBarColor;
    public platform.Brightness statusBarIconBrightness;
    public Boolean systemStatusBarContrastEnforced;
    public Integer systemNavigationBarColor;
    public platform.Brightness systemNavigationBarIconBrightness;
    public Integer systemNavigationBarDividerColor;
    public Boolean systemNavigationBarContrastEnforced;

    /**
     * These two fields are null on a style configuration.
     */
    public ArrayList<String> cameraIds;
    public Map<String, Object> cameras;

    public MultiConfig(Integer statusBarColor, platform.Brightness statusBarIconBrightness, Boolean systemStatusBarContrastEnforced, Integer systemNavigationBarColor, platform.Brightness systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor, Boolean systemNavigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
        this.systemNavigationBarColor = systemNavigationBarColor;
        this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
        this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
        this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
    }

    /** The camera ids to add, and the camera each id names. */
    public MultiConfig(ArrayList<String> cameraIds, Map<String, Object> cameras) {
        this.cameraIds = cameraIds;
        this.cameras = cameras;
    }

    /**
     * This needs an instance from the camera constructor, since cameras is null otherwise and the
     * lookup cannot run.
     */
    public Object cameraFor(String id) throws CameraLookupException {
        Object camera = this.cameras.get(id);
        // An absent id and an id mapped to null both end here, because get returns null in both
        // cases.
        if (camera == null) {
            throw new CameraLookupException("No camera with id " + id);
        }
        return camera;
    }
}
