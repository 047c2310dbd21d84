/*
 * Lets the user pick one photo from the device albums and returns its Uri as the activity result.
 * onCreate binds MediaStoreScannerService. When the connection arrives, a processing dialog is
 * shown and a scan starts with this activity as listener. onScanCompleted makes the first album
 * from AlbumManager current and adds the "files" grid fragment. Tapping the title brings up the
 * "collection" album list, and choosing an album returns to the grid and rescans that album's
 * path. currentFragment records which of the two is on top and steers back handling.
 */
package com.miridor.analogretro.main.photoselector;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.analogcity.photoselector.MediaStoreScannerService;
import com.analogcity.photoselector.activity.CurFragment;
import com.analogcity.photoselector.activity.PhotoActionBarView;
import com.analogcity.photoselector.activity.PhotoSelectorGridFragment;
import com.analogcity.photoselector.ui.PhotoColletionListFragment;
import com.miridor.analogretro.main.FullscreenActivity;

import java.util.ArrayList;

import unnamed.AlbumManager;
import unnamed.MediaItem;
import unnamed.PhotoItem;
import unnamed.PhotoAlbum;
import unnamed.LoadingDialog;

public class SinglePhotoSelectorActivity extends FullscreenActivity implements MediaStoreScannerService.ScanListener,
        PhotoActionBarView.OnAcceptListener, PhotoSelectorGridFragment.GridCallback, PhotoColletionListFragment.CollectionCallback
{

    public interface Callback
    {

    }

    private LoadingDialog processingDialog;

    private Callback listener = null;

    private MediaStoreScannerService scannerService;
    private boolean serviceBound = false;

    private PhotoActionBarView actionBar;
    /**
     * Starts as folder. It becomes files once the grid is added or shown, and folder again when
     * the album list is opened from the title.
     */
    private CurFragment currentFragment = CurFragment.folder;
    ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>(9);
    ArrayList<String> fragmentTags = new ArrayList<String>();

    /**
     * Set first in onDestroy so that scan callbacks and back presses arriving later skip all
     * fragment work.
     */
    private boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(com.playfigure.photo.R.layout.photo_selector);

        actionBar = (PhotoActionBarView) this.findViewById(com.playfigure.photo.R.id.actionBarView);
        // The next button is hidden, so a choice is made only by tapping a photo (onItemSelected).
        actionBar.setIsNextButtonShow(false);
        actionBar.setOnAcceptListener(this);
        // Binding is asynchronous, so the scan starts only in
        // serviceConnection.onServiceConnected.
        bindScannerService();

    }


    @Override
    protected void onResume()
    {

        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        destroyed = true;
        super.onDestroy();
        photoItems.clear();
        dismissProcessingDialog();
        unbindScannerService();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // Fragment state is deliberately not saved.
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    void bindScannerService()
    {
        ComponentName service = new ComponentName(this, MediaStoreScannerService.class);
        Intent intent = new Intent();
        intent.setComponent(service);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set right after the request, so unbindScannerService unbinds even if the
        // connection has not arrived yet.
        serviceBound = true;
    }

    void unbindScannerService()
    {
        // The guard keeps a second call from unbinding again.
        if (serviceBound)
        {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onScanCompleted(boolean success)
    {
        // The listener call may come from a worker thread. runOnUiThread moves the work to the
        // main thread, and the Handler post delays it to a later pass of the message loop.
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {

                new Handler().post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // The dialog is closed whether or not the scan succeeded.
                        dismissProcessingDialog();
                        if (success && !destroyed)
                        {
                            // getCollections ignores its tag. The first album becomes current. For
                            // example, with albums [Camera, Screenshots] the title reads "Camera"
                            // and the grid fills from Camera's items through getGridItems.
                            ArrayList<PhotoAlbum> albums = (ArrayList<PhotoAlbum>) getCollections(null);
                            if (albums != null && albums.size() > 0)
                            {
                                currentAlbum = albums.get(0);
                                actionBar.setActionBarTitle(currentAlbum.getName());
                            }

                            PhotoSelectorGridFragment files = PhotoSelectorGridFragment.newInstance("files");
                            FragmentManager manager = getSupportFragmentManager();
                            FragmentTransaction ft = manager.beginTransaction();
                            // The grid is tagged "files" so that onScanUpdated, onBackPressed,
                            // onCollectionSelected and onTitleClicked find it by that tag.
                            ft.add(com.playfigure.photo.R.id.encryptActivityContent, files, "files");

                            currentFragment = CurFragment.files;

                            // commitAllowingStateLoss lets the commit run even after the
                            // activity's state could have been saved.
                            ft.commitAllowingStateLoss();
                            Log.e("PhotoSelectorActivity", "Load media data success");
                        }
                        else
                        {
                            Log.e("PhotoSelectorActivity", "Load media data failed");
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onScanUpdated(boolean result)
    {

        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                PhotoSelectorGridFragment files = (PhotoSelectorGridFragment) getSupportFragmentManager()
                        .findFragmentByTag("files");
                // Partial scan results refresh the grid only when it exists and is visible. A
                // hidden grid gets fresh items when an album is chosen.
                if (files != null && files.isVisible())
                {
                    files.setItems(currentAlbum.getItems());
                }
            }
        });
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // After destruction, back does nothing.
        if (!destroyed)
        {
            FragmentManager manager = getSupportFragmentManager();
            Fragment files = manager.findFragmentByTag("files");
            Fragment collection = manager.findFragmentByTag("collection");

            // With the album list on top and both fragments present, back closes the list instead
            // of leaving. The grid is shown again and the title returns to the current album's
            // name, or to album_choose when no album is set. In every other case the default back
            // handling runs.
            if (currentFragment == CurFragment.folder && files != null && collection != null)
            {

                FragmentTransaction ft = manager.beginTransaction();
                // No enter animation. The hidden list leaves with the pop-out animation.
                ft.setCustomAnimations(0, com.playfigure.photo.R.anim.fragment_album_pop_out);

                ft.show(files);
                ft.hide(collection);

                ft.commitAllowingStateLoss();

                currentFragment = CurFragment.files;

                String actionTitle = getResources().getString(com.playfigure.photo.R.string.album_choose);
                if (currentAlbum != null)
                {
                    actionTitle = currentAlbum.getName();
                }

                actionBar.transformTitleImage(currentFragment == CurFragment.files, actionTitle);
            }
            else
            {
                super.onBackPressed();
            }

        }

    }

    public void nextBtnClicked(View view)
    {
        finish();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * The album whose items fill the grid. It is set by the first scan result or by
     * onCollectionSelected, and is null until then.
     */
    PhotoAlbum currentAlbum;

    @Override
    public ArrayList<? extends MediaItem> getGridItems(String tag)
    {
        // With no album yet, an empty list lets the grid draw before any scan finishes.
        if (currentAlbum == null)
        {
            return new ArrayList<MediaItem>();
        }
        else
        {
            return currentAlbum.getItems();
        }
    }

    @Override
    public void onItemSelected(String tag, MediaItem item)
    {
        // Only a PhotoItem ends the selection. Its Uri goes back as the result intent's data with
        // RESULT_OK. Other MediaItem types are ignored.
        if (item instanceof PhotoItem)
        {
            Uri imageUri = ((PhotoItem) item).getUri();
            Intent cameraController = new Intent();
            cameraController.setData(imageUri);

            this.setResult(RESULT_OK, cameraController);
            this.finish();
        }


    }

    @Override
    public ArrayList<? extends MediaItem> getCollections(String tag)
    {
        // Returns a new list holding AlbumManager's albums. The tag is not used.
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        items.addAll(AlbumManager.getInstance().getAlbums());
        return items;
    }

    @Override
    public void onCollectionSelected(String tag, Object extra)
    {
        if (!destroyed)
        {
            // Extras that are not a PhotoAlbum are ignored.
            if (extra instanceof PhotoAlbum)
            {
                currentAlbum = (PhotoAlbum) (extra);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                PhotoColletionListFragment albums = (PhotoColletionListFragment) (manager
                        .findFragmentByTag("collection"));

                // Marks the chosen album's path in the list before the list is hidden.
                albums.setSelectedPath(currentAlbum.getAlbumPath());
                ft.setCustomAnimations(0, com.playfigure.photo.R.anim.fragment_album_pop_out);

                ft.hide(albums);

                PhotoSelectorGridFragment files = (PhotoSelectorGridFragment) getSupportFragmentManager()
                        .findFragmentByTag("files");
                // With no grid yet, a new one is added, and it reads its items through
                // getGridItems. Otherwise the existing grid is reset, given the new album's items,
                // and shown.
                if (files == null)
                {
                    files = PhotoSelectorGridFragment.newInstance("files");
                    ft.add(com.playfigure.photo.R.id.encryptActivityContent, files, "files");
                }
                else
                {
                    files.reset();
                    files.setItems(currentAlbum.getItems());
                    ft.show(files);
                }

                ft.commitAllowingStateLoss();
                currentFragment = CurFragment.files;
                actionBar.setActionBarTitle(currentAlbum.getName());
                actionBar.transformTitleImage(currentFragment == CurFragment.files);
                // Rescans the chosen album's path. Results arrive through onScanUpdated, and the
                // check skips the scan while the service is disconnected.
                if (serviceBound && scannerService != null)
                {
                    scannerService.scanAlbum(currentAlbum.getAlbumPath());
                }

            }
        }
    }

    private void showProcessingDialog()
    {
        String message = getResources().getString(com.playfigure.photo.R.string.processing_tip);
        // Only one dialog exists at a time. A second call keeps the existing dialog.
        if (processingDialog == null)
        {
            processingDialog = LoadingDialog.create(this, message, true, false, new DialogInterface.OnCancelListener()
            {

                @Override
                public void onCancel(DialogInterface dialog)
                {
                    dismissProcessingDialog();
                }
            }, false);
        }
    }

    private void dismissProcessingDialog()
    {
        if (processingDialog != null)
        {
            processingDialog.dismiss();
            // Clearing the field makes repeated calls harmless and lets showProcessingDialog
            // create a new dialog later.
            processingDialog = null;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection()
    {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            // The cast expects the binder from MediaStoreScannerService's LocalBinder, which gives
            // direct access to the service object.
            MediaStoreScannerService.LocalBinder binder = (MediaStoreScannerService.LocalBinder) service;
            scannerService = binder.getService();
            showProcessingDialog();
            scannerService.startScan(SinglePhotoSelectorActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // The cleared reference makes onCollectionSelected skip rescans until a new connection
            // arrives.
            scannerService = null;

        }

    };

    @Override
    public void onAccept()
    {

    }

    @Override
    public void onBack()
    {
        // The action bar's back button behaves like the hardware back key.
        onBackPressed();
    }

    @Override
    public void onTitleClicked()
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(com.playfigure.photo.R.anim.fragment_album_pop_in, 0);
        PhotoColletionListFragment albums = (PhotoColletionListFragment) (manager.findFragmentByTag("collection"));
        Fragment files = getSupportFragmentManager().findFragmentByTag("files");
        // Opens the album list: it is created and added on first use, or shown again if hidden,
        // and in both cases the grid is hidden. If the list is already visible, the empty
        // transaction changes nothing.
        if (albums == null)
        {
            albums = PhotoColletionListFragment.newInstance("collection", getResources().getColor(
                    com.playfigure.photo.R.color.text_color));
            ft.add(com.playfigure.photo.R.id.encryptActivityContent, albums, "collection");
            if (files != null)
            {
                ft.hide(files);
            }
            currentFragment = CurFragment.folder;
        }
        else if (albums.isHidden())
        {
            ft.show(albums);
            if (files != null)
            {
                ft.hide(files);
            }
            currentFragment = CurFragment.folder;

        }

        ft.commitAllowingStateLoss();

        // Updates the title image to match whether the grid is on top.
        actionBar.transformTitleImage(currentFragment == CurFragment.files);
    }

}
