package battle;

/**
	 * 有4个方向 北 南 东 西
	 * 
	 */
	public enum Direction 
	{
		/**
		 * ordinal() and values() follow this order (east 0, west 1, north 2, south 3), so
		 * reordering changes them.
		 */
		DIR_EAST,//东
		DIR_WEST,//西
		DIR_NORTH,//北
		DIR_SOUTH;//南
	}
