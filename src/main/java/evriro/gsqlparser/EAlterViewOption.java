package evriro.gsqlparser;

/**
 * Kind of change an ALTER VIEW statement makes.
 */
public enum EAlterViewOption {
	rename, ownerTo, addPartition, dropPartition, asSelect
}
