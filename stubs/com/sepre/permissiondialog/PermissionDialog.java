// Stand-in for com.sepre.permissiondialog.PermissionDialog (permission dialog library, not served by
// any registry here): only the type, which ScanActivity declares as a field and never uses.
package com.sepre.permissiondialog;

public class PermissionDialog {
}
