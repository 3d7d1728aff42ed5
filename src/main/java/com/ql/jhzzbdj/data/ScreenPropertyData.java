package com.ql.jhzzbdj.data;

/**
 * Holds plain numbers only; nothing here keeps the pixel and dp values consistent with density.
 * E.g. at density 2.0, 720 px wide is 360 dp.
 */
public class ScreenPropertyData {
	private int widthPx;
	private int heightPx;
	private int widthDp;
	private int heightDp;
	/**
	 * No private modifier, so classes in this package can read or write density without the
	 * setter.
	 */
	float density;
	private int densityDpi;

	/**
	 * @return the density
	 */
	public float getDensity() {
		return density;
	}

	/**
	 * @return the densityDpi
	 */
	public int getDensityDpi() {
		return densityDpi;
	}

	/**
	 * @return the heightDp
	 */
	public int getHeightDp() {
		return heightDp;
	}

	/**
	 * @return the heightPx
	 */
	public int getHeightPx() {
		return heightPx;
	}

	/**
	 * @return the widthDp
	 */
	public int getWidthDp() {
		return widthDp;
	}

	/**
	 * @return the widthPx
	 */
	public int getWidthPx() {
		return widthPx;
	}

	/**
	 * @param density
	 *            the density to set
	 */
	public void setDensity(float density) {
		this.density = density;
	}

	/**
	 * @param densityDpi
	 *            the densityDpi to set
	 */
	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}

	/**
	 * @param heightDp
	 *            the heightDp to set
	 */
	public void setHeightDp(int heightDp) {
		this.heightDp = heightDp;
	}

	/**
	 * @param heightPx
	 *            the heightPx to set
	 */
	public void setHeightPx(int heightPx) {
		this.heightPx = heightPx;
	}

	/**
	 * @param widthDp
	 *            the widthDp to set
	 */
	public void setWidthDp(int widthDp) {
		this.widthDp = widthDp;
	}

	/**
	 * @param widthPx
	 *            the widthPx to set
	 */
	public void setWidthPx(int widthPx) {
		this.widthPx = widthPx;
	}

}
