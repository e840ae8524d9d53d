// Stand-in for the Baidu ads SDK (com.baidu.mobads.e_2, name as the app uses it): an ad placement.
package com.baidu.mobads;

public class e_2 {
}
