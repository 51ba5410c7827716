package state;

/**
 * The state of the MChip application in one contactless transaction: whether an application has
 * been selected by the terminal.
 */
public class TransactionState {

    public enum SelectionState {
        NOT_SELECTED, SELECTED
    }

    private SelectionState selectionState = SelectionState.NOT_SELECTED;

    public SelectionState getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(SelectionState selectionState) {
        this.selectionState = selectionState;
    }
}
