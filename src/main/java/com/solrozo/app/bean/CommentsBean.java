/*
 * Response holding a list of Comment reviews plus a separate total count.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Comment;

import java.util.List;

public class CommentsBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public List<Comment> reviews;
		public int total;
	}
}
