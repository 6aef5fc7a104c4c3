package app.printing;

/** The use case class that camera use-case configurations target. */
public class CameraUseCase {
}
