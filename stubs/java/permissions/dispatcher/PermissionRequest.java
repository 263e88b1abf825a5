// Stand-in for PermissionsDispatcher 3.x (not served here): a request shown behind a rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
