package com.syneno.app.bean;

/**
 * An item of B105Response.caseBeans. Nothing reads its content yet.
 */
public class LabelValueBean {
}
