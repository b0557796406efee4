/*
 * On click, checks that the app has storage read and write permission and system-settings write
 * access before it shows the player's options dialog, whose four rows are wired to the player
 * option and download handlers. Missing runtime permissions are requested, and the dialog is not
 * shown on that click. Missing write-settings access opens the system screen instead. On API
 * levels below M, only the animation view is set.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import dev.rawa2i3.hadi2a.audio.R;

import java.util.ArrayList;
import java.util.List;

import permissioncheck.PermissionHelper;
import permissionrequest.PermissionRequester;
import strings.StringHelper;

public class PermissionRequestListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public PermissionRequestListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        // This runs before the version check, so it happens on every click at every API level.
        player.setAnimationView(player.animView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean readGranted = PermissionHelper.check(player, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = PermissionHelper.check(player, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean perm = false;

            // Only permissions not yet granted are requested: with both missing the array is
            // [READ, WRITE], and with only write missing it is [WRITE].
            List<String> permissionsNeeded = new ArrayList<>();
            if (!readGranted) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!writeGranted) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissionsNeeded.isEmpty()) {
                // Request code 3 identifies this request when the activity receives the permission
                // result.
                PermissionRequester.request(player, permissionsNeeded.
                        toArray(new String[permissionsNeeded.size()]), 3);
            } else {
                // perm stays false whenever a request was made, so the user has to click again
                // after granting to reach the dialog.
                perm = true;
            }

            if (perm) {
                // Write-settings access is a separate special grant that the runtime permission
                // request above does not cover.
                if (Settings.System.canWrite(player)) {

                    AlertDialog.Builder optionsBuilder = new AlertDialog.Builder(player);
                    View optionView = player.getLayoutInflater().inflate(R.layout.option, null);
                    optionsBuilder.setView(optionView).setCancelable(true);
                    player.optionsDialog = optionsBuilder.create();
                    player.optionsDialog.show();
                    // The window background is made transparent so that only the inflated layout's
                    // own drawing shows.
                    player.optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout call = optionView.findViewById(R.id.call);
                    LinearLayout notification = optionView.findViewById(R.id.notification);
                    LinearLayout alarm = optionView.findViewById(R.id.alarm);
                    LinearLayout downloaded = optionView.findViewById(R.id.downloaded);

                    // Rows map to handlers as follows: call to secondary, notification to
                    // tertiary, alarm to primary, and downloaded to the download handler; each
                    // handler closes player.optionsDialog, which is assigned above.
                    call.setOnClickListener(new PlayerSecondaryOptionListener(player));
                    notification.setOnClickListener(new PlayerTertiaryOptionListener(player));
                    alarm.setOnClickListener(new PlayerPrimaryOptionListener(player));
                    downloaded.setOnClickListener(new DownloadOptionListener(player));
                } else {
                    // Opens the system write-settings page for this app, addressed by a package:
                    // URI built from getPackageName.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse(StringHelper.newBuilder("package:")
                                    .append(player.getPackageName()).toString()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    player.startActivity(intent);
                }
            }
        }
    }
}
