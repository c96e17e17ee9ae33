/*
 * Holds the caller's settings for the one-key login page as plain fields with getters and setters,
 * and checks none of them. Unset ints are 0 and unset strings are null. The two agreement lists
 * start empty. They are read by index, pairing the n-th name with the n-th URL. An index past
 * either list's end gives null rather than an exception, but a negative index still throws, since
 * only the upper end is checked.
 */
package com.lorvelia.t_easy_verify;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the one-key login page, filled by the caller. Colours are ints; mainColor is a hex string
 * without "#".
 */
public class UIVerifyConfig {
    /**
     * True asks for the pop-up page instead of the full-screen one.
     */
    private boolean isPop;
    private int phoneTxtColor;
    private boolean phoneTxtBold;
    private int btnMarginLeft;
    private int btnMarginRight;
    private String btnResPath;
    private String checkIcon;
    private String uncheckIcon;
    private int checkGravity;
    private int checkWidth;
    private int checkHeight;
    /**
     * Hex digits without the '#', e.g. "1E90FF". A reader that puts '#' in front and parses it
     * gets the opaque colour 0xFF1E90FF. A value that already starts with '#', or is null, would
     * not parse that way.
     */
    private String mainColor;
    /**
     * The whole agreement sentence. On the shown sign-in page, a name from privacyUrlNames gets a
     * link only where it occurs in this text, and only at its first occurrence.
     */
    private String privacyContent;
    /**
     * Parallel to privacyUrls: the name at index i is the link text for the URL at index i. The
     * two lengths are never compared, so the shorter list just answers null for its missing
     * indices.
     */
    private List<String> privacyUrlNames = new ArrayList<>();
    private List<String> privacyUrls = new ArrayList<>();
    private int privacyTxtSize;
    private int privacyTxtColor;
    private int privacyUrlColor;
    private String switchTxt;
    private int switchTxtColor;
    private int switchTxtSize;

    public boolean getIsPop() { return isPop; }
    public void setIsPop(boolean isPop) { this.isPop = isPop; }

    public int getPhoneTxtColor() { return phoneTxtColor; }
    public void setPhoneTxtColor(int phoneTxtColor) { this.phoneTxtColor = phoneTxtColor; }

    public boolean isPhoneTxtBold() { return phoneTxtBold; }
    public void setPhoneTxtBold(boolean phoneTxtBold) { this.phoneTxtBold = phoneTxtBold; }

    public int getBtnMarginLeft() { return btnMarginLeft; }
    public void setBtnMarginLeft(int btnMarginLeft) { this.btnMarginLeft = btnMarginLeft; }

    public int getBtnMarginRight() { return btnMarginRight; }
    public void setBtnMarginRight(int btnMarginRight) { this.btnMarginRight = btnMarginRight; }

    public String getBtnResPath() { return btnResPath; }
    public void setBtnResPath(String btnResPath) { this.btnResPath = btnResPath; }

    public String getCheckIcon() { return checkIcon; }
    public void setCheckIcon(String checkIcon) { this.checkIcon = checkIcon; }

    public String getUncheckIcon() { return uncheckIcon; }
    public void setUncheckIcon(String uncheckIcon) { this.uncheckIcon = uncheckIcon; }

    public int getCheckGravity() { return checkGravity; }
    public void setCheckGravity(int checkGravity) { this.checkGravity = checkGravity; }

    public int getCheckWidth() { return checkWidth; }
    public void setCheckWidth(int checkWidth) { this.checkWidth = checkWidth; }

    public int getCheckHeight() { return checkHeight; }
    public void setCheckHeight(int checkHeight) { this.checkHeight = checkHeight; }

    public String getMainColor() { return mainColor; }
    public void setMainColor(String mainColor) { this.mainColor = mainColor; }

    public String getPrivacyContent() { return privacyContent; }
    public void setPrivacyContent(String privacyContent) { this.privacyContent = privacyContent; }

    /** The index-th agreement name, or null past the end. */
    public String getPrivacyUrlName(int index) { return index < privacyUrlNames.size() ? privacyUrlNames.get(index) : null; }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through. A null list makes getPrivacyUrlName throw.
     */
    public void setPrivacyUrlNames(List<String> privacyUrlNames) { this.privacyUrlNames = privacyUrlNames; }

    /** The index-th agreement URL, or null past the end. */
    public String getPrivacyUrl(int index) { return index < privacyUrls.size() ? privacyUrls.get(index) : null; }
    public void setPrivacyUrls(List<String> privacyUrls) { this.privacyUrls = privacyUrls; }

    public int getPrivacyTxtSize() { return privacyTxtSize; }
    public void setPrivacyTxtSize(int privacyTxtSize) { this.privacyTxtSize = privacyTxtSize; }

    public int getPrivacyTxtColor() { return privacyTxtColor; }
    public void setPrivacyTxtColor(int privacyTxtColor) { this.privacyTxtColor = privacyTxtColor; }

    public int getPrivacyUrlColor() { return privacyUrlColor; }
    public void setPrivacyUrlColor(int privacyUrlColor) { this.privacyUrlColor = privacyUrlColor; }

    public String getSwitchTxt() { return switchTxt; }
    public void setSwitchTxt(String switchTxt) { this.switchTxt = switchTxt; }

    public int getSwitchTxtColor() { return switchTxtColor; }
    public void setSwitchTxtColor(int switchTxtColor) { this.switchTxtColor = switchTxtColor; }

    public int getSwitchTxtSize() { return switchTxtSize; }
    public void setSwitchTxtSize(int switchTxtSize) { this.switchTxtSize = switchTxtSize; }
}
