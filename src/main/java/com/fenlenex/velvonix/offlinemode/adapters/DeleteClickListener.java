/*
 * Handles a tap on a row's delete icon. It deletes the entry's file, removes the entry from the
 * adapter's list and refreshes the list. If the film folder then holds a single file, it also
 * deletes logo.png and the folder and dismisses the FilmDialogAdapter's dialog.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.view.View;

import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
	final ContentAdapter adapter;
	private final OfflineInfo item;
    private final int position;

    DeleteClickListener(ContentAdapter adapter, OfflineInfo item, int position){
    	this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String path = item.getPath();
        File fdelete = new File(path);
        
        File folder = new File(fdelete.getParent());
        
        // If the file delete fails, the list and the folder are left unchanged.
        if (fdelete.delete()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            
            if (folder.listFiles().length == 1) { // sólo le queda el fichero con el logo
            	File logoDelete = new File(folder.getAbsolutePath()+"/logo.png");
            	logoDelete.delete();
            	folder.delete();
            	adapter.adapter.dialog.dismiss();
            }
        }
    }
}
