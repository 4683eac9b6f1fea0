/*
 * Declares an empty class with no fields or methods.
 */
package com.evsarex.adapter;

public class DashboardAdapter {

}
