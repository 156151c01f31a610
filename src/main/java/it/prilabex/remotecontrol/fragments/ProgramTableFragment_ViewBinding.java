/*
 * Binds the fragment's five view fields from the inflated layout by resource id: each lookup is
 * required, so a missing id fails with the quoted field name. unbind nulls those same fields and
 * can run only once, so the fragment must not touch them after onDestroyView.
 */
package it.prilabex.remotecontrol.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.widgets.HideableFab;
import it.prilabex.remotecontrol.widgets.PresentedProgramTableView;

public class ProgramTableFragment_ViewBinding implements Unbinder {
  private ProgramTableFragment target;

  @UiThread
  public ProgramTableFragment_ViewBinding(ProgramTableFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.program_table_list, "field 'list'", PresentedProgramTableView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.program_table_add_program, "field 'fab'", HideableFab.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.program_table_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredView(source, R.id.program_table_post_progress, "field 'progressView'");
    target.root = Utils.findRequiredView(source, R.id.program_table_root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramTableFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.fab = null;
    target.toolbar = null;
    target.progressView = null;
    target.root = null;
  }
}
