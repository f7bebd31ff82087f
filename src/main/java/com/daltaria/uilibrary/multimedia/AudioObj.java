package com.daltaria.uilibrary.multimedia;

/**
 * Holds one audio clip's path, name and time length.
 */
public class AudioObj {
    public String audioPath;
    public String audioName;
    public long timeLength;
}
