/*
 * Shows one randomly picked dialog entry as soon as the loader is constructed with an activity. A
 * stored JSON list is parsed and one entry is chosen. The file at that entry's buttonUrl is then
 * looked up in a local cache keyed by the entry's value. A cached match shows RandomOneDialog at
 * once. Otherwise the old file is deleted, the file is downloaded, its name is saved under the
 * same key, and the dialog is shown from the download callback.
 */
package com.valnevio.news.ui.home;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.valnevio.news.bean.RandomBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.my.RandomOneDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.utils.PreferenceStore;

import java.io.File;
import java.util.Random;

public class HomeRandomDialogLoader {
    public HomeRandomDialogLoader(FragmentActivity activity) {
        loadRandomDialog(activity);
    }


    /**
     * The list is read from the preference key dialog_json, so RandomBean JSON must have been
     * stored there before the loader is constructed.
     */
    private void loadRandomDialog(final FragmentActivity activity) {
        String dialog_json = PreferenceStore.getInstance().getString("dialog_json");
        RandomBean randomBean = new Gson().fromJson(dialog_json, RandomBean.class);
        if (!randomBean.dialogDTOs.isEmpty()) {

            // nextInt(size) gives 0 to size-1, and the +1 shifts this to 1..size; the -1 below
            // undoes it. With 3 entries, a draw of 2 becomes 3 and selects element 2.
            int randomIndex = new Random().nextInt(randomBean.dialogDTOs.size()) + 1;
            Log.d("xxxxxiiiiii", "" + randomIndex);


            showDialog(activity, randomBean.dialogDTOs.get(randomIndex - 1));


        }
    }

    private void showDialog(final FragmentActivity activity, final RandomBean.DialogDTOsBean dialogDTOs) {

        if (!isDialogCached(dialogDTOs)) {
            // The URL is split at its last slash. For a/b/c.png, i is 3, so RequestHelper gets the
            // base a/b/ and downloadImg gets the name c.png.
            int i = dialogDTOs.buttonUrl.lastIndexOf("/");

            RequestHelper helper = RequestHelper.getInstance(dialogDTOs.buttonUrl.substring(0, i + 1));

            // onError does nothing, so a failed download shows no dialog and stores no file name.
            // The next load then finds nothing cached and downloads again.
            helper.downloadImg(dialogDTOs.buttonUrl.substring(i + 1, dialogDTOs.buttonUrl.length()), dialogDTOs.buttonUrl, new HTCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    onDownloaded(s);
                }

                @Override
                public void onError(ApiException e) {

                }

                public void onDownloaded(String filename) {

                    // Writing the file name under random plus value is what lets isDialogCached
                    // find this file on a later load.
                    PreferenceStore.getInstance().putString("random" + dialogDTOs.value, filename);
                    Log.d("xxxxxfilename", filename);

                    RandomOneDialog dialog = new RandomOneDialog(dialogDTOs);
                    // The same null check guards the show call here in the callback and in the
                    // cached branch below.
                    if (activity != null) {
                        dialog.show(activity);
                    }
                }
            });
        } else {
            if (activity != null) {
                new RandomOneDialog(dialogDTOs).show(activity);
            }

        }
    }

    // a stored image that no longer matches the button url is deleted
    private boolean isDialogCached(RandomBean.DialogDTOsBean dialogDTOs) {
        // The key random plus value is the one onDownloaded writes. File.delete returns false
        // without throwing when nothing exists at that path.
        if (DeviceUtils.isCachedFile(PreferenceStore.getInstance().getString("random" + dialogDTOs.value), dialogDTOs.buttonUrl)) {
            return true;
        } else {
            String img = PreferenceStore.getInstance().getString("random" + dialogDTOs.value);
            new File(img).delete();
            return false;
        }

    }
}
