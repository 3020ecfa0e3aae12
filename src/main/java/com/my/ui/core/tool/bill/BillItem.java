package com.my.ui.core.tool.bill;

/**
 * An item offered for purchase; ActionResolver.onBuyItem hands it to the platform's store.
 */
public final class BillItem {
}
