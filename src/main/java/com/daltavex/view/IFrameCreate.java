package com.daltavex.view;

import android.widget.ImageView;

import java.util.ArrayList;

/*
 Schnittstelle für das Erstellen Fotos und Anordnung auf Layout
*/
public interface IFrameCreate {
    /**
     * Each call returns a new list of newly built ImageViews.
     */
    ArrayList<ImageView> createImage();
}
