// Stand-in for com.multilevel.treelist.OnTreeNodeClickListener (the multilevel tree-list library, not served
// on Maven Central): the callback for a tapped node.
package com.multilevel.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
