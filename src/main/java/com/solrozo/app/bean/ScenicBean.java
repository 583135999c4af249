/*
 * Listing response holding ProductItem entries, the top banner images and a total count.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Img;
import com.solrozo.app.bean.base.ProductItem;

import java.util.List;

public class ScenicBean extends HttpBean
{
	public Body body;
	
	public class Body
	{
		public int total;
		public List<ProductItem> products;
		public List<Img> topImages;
	}
}
