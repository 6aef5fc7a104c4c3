/*
 * Another member-less InstanceSupplier subtype; CameraTest passes a null one to MultiHandler.
 */
package registry;

public interface Source extends provision.InstanceSupplier {
}
