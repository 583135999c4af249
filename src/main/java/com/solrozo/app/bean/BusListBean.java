/*
 * Response whose body is a bare list of Bus entries rather than a Body object.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Bus;

import java.util.List;

public class  BusListBean extends HttpBean
{
	public List<Bus> body;
}
