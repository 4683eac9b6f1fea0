/*
 * Reuses BlogDisplayAdapterNew unchanged for the comment rows of one blog. Its own NewPageListener
 * adds no methods, so a screen that implements it also meets the base adapter's callbacks.
 */
package com.evsarex.adapter;

/**
 * The comment rows of one blog: the same paging list adapter as BlogDisplayAdapterNew.
 */
public class BlogDecsriptorAdapterNew extends BlogDisplayAdapterNew {

	public interface NewPageListener extends BlogDisplayAdapterNew.NewPageListener {
	}

	public BlogDecsriptorAdapterNew(NewPageListener newPageListener) {
		super(newPageListener);
	}
}
