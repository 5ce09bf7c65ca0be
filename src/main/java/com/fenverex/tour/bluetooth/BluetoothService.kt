/*
 * Wraps Android Bluetooth access behind a permission gate. The companion checks the
 * BLUETOOTH_CONNECT grant and shows a dialog that leads to the app's system settings. The instance
 * methods read bonded devices and their connection state from the adapter taken from the injected
 * BluetoothManager. The two methods that touch bonded devices first call checkBluetoothPermission,
 * and they return false or an empty list when it fails or when no adapter exists.
 */
package com.fenverex.tour.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenverex.tour.R

class BluetoothService(
    private val context: Context,
    private val bluetoothManager: BluetoothManager
) {

    companion object {
        fun checkBluetoothPermission(context: Context): Boolean {
            // Before Android 12 (API 31) BLUETOOTH_CONNECT is not a runtime permission, so older
            // versions count as granted without a check.
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED))
        }

        fun showPermissionRationaleDialog(
            activity: Activity,
            requestCode: Int,
            onCancelListener: DialogInterface.OnCancelListener
        ) {
            // The negative button and back navigation cancel the dialog and reach
            // onCancelListener; the positive button dismisses it instead, so the listener is not
            // called when the user goes to settings.
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permissionRequired))
                .setMessage(activity.getString(R.string.permissionRequiredBluetooth))
                .setOnCancelListener(onCancelListener)
                .setNegativeButton(activity.getString(R.string.not_now)) { dialog, _ ->
                    dialog.cancel()
                }
                .setPositiveButton(activity.getString(R.string.enable)) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        // Targets this app's own details page, where the user can grant the
                        // permission; the result comes back to the activity under requestCode.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivityForResult(intent, requestCode)
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Null when the device has no Bluetooth hardware; every use below handles that case.
     */
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    fun checkBluetoothConnection(deviceWrapper: BluetoothDeviceWrapper): Boolean {
        if (!checkBluetoothPermission(context)) {
            return false
        }
        // Matching relies on BluetoothDeviceWrapper's equality against each bonded
        // BluetoothDevice; a null adapter or set gives null here.
        val device = bluetoothAdapter?.bondedDevices?.find { deviceWrapper == it }
        return if (device != null) {
            // isConnected is looked up by reflection on the device's runtime class, and its
            // Boolean result is returned.
            val method = device.javaClass.getMethod("isConnected")
            method.invoke(device) as Boolean
        } else {
            // If the device is not bonded, assume not connected
            false
        }
    }

    fun getBondedDevices(): List<BluetoothDevice> {
        val devices: MutableSet<BluetoothDevice>? = if (checkBluetoothPermission(context)) {
            bluetoothAdapter?.bondedDevices
        } else {
            null
        }

        // Return an empty list if the bonded devices set is null
        return devices?.toList() ?: emptyList()
    }

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled ?: false
}
