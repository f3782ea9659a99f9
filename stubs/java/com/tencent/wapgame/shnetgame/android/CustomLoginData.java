// Stand-in for the Tencent QQ login plugin's custom login screen data (outside SDK class): the fields the game fills in.
package com.tencent.wapgame.shnetgame.android;

import java.io.Serializable;

public class CustomLoginData implements Serializable {
    public String m_cpid, m_gameid;
    public int m_baseDisplayW, m_baseDisplayH;
    public int m_iUidInputX, m_iUidInputY, m_iUidInputW, m_iUidInputH, m_iUidTextColor;
    public int m_iPassInputX, m_iPassInputY, m_iPassInputW, m_iPassInputH, m_iPassInputColor;
    public int m_iSavePassCheckBoxX, m_iSavePassCheckBoxY, m_iSavePassCheckBoxW, m_iSavePassCheckBoxH;
    public int m_iLoginX, m_iLoginY, m_iLoginW, m_iLoginH;
    public int m_iRegisterX, m_iRegisterY, m_iRegisterW, m_iRegisterH;
    public float m_fUidTextSize, m_fPassInputSize;
    public byte[] m_BackgroundData, m_SavePassCheck, m_SavePassUnCheck;
    public byte[] m_LoginOn, m_LoginDown, m_LoginUnable;
    public byte[] m_RegisterOn, m_RegisterDown, m_RegisterUnable;
}
