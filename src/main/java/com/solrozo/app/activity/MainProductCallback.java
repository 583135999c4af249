/*
 * Turns a product list response into navigation from MainActivity. One product opens its scenic
 * detail screen. Several products open the group list with the whole list. A null or empty list
 * opens nothing.
 */
package com.solrozo.app.activity;

import android.content.Intent;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;
import com.solrozo.app.model.base.ProductItem;

import java.util.ArrayList;

class MainProductCallback extends ApiCallback<ProductListResponse> {

   final MainActivity activity;

    MainProductCallback(MainActivity activity, Class<ProductListResponse> productListResponse) {
        super(productListResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductListResponse response) {
        super.onSuccess(response);
        Intent intent;
        if (response.products != null) {
            int count = response.products.size();
            if (count == 1) {
                intent = new Intent();
                // Only the first item is read, and its name and id are the only extras the detail
                // screen gets.
                ProductItem item = response.products.get(0);
                intent.putExtra("attractionName", item.attractionName);
                intent.putExtra("attractionId", item.attractionId);
                intent.setClass(activity, ScenicDetailActivity.class);
                activity.startActivity(intent);
            } else if (count > 1) {
                intent = new Intent();
                intent.setClass(activity, ScenicGroupListActivity.class);
                // The raw cast throws unless the list is an ArrayList at runtime.
                intent.putParcelableArrayListExtra("content", (ArrayList) response.products);
                activity.startActivity(intent);
            }
        }
    }
}
