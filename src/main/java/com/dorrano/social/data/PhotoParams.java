package com.dorrano.social.data;

/**
 * The PhotoParams hold the parameters used by the social photo upload API
 * 
 */

public class PhotoParams {
	String photoPath;
	String photoDescription;

	/**
	 * Constructor for PhotoParams
	 * 
	 * @param photoPath
	 *            path of the photo file;
	 * @param photoDescription
	 *            description of the photo;
	 * 
	 */

	public PhotoParams(String photoPath, String photoDescription) {
		// Both values are stored as given, and nothing checks that the path exists.
		this.photoPath = photoPath;
		this.photoDescription = photoDescription;
	}

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public PhotoParams() {

	}

	public String getPhotoDescription() {
		return photoDescription;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoDescription(String photoDescription) {
		this.photoDescription = photoDescription;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

}
