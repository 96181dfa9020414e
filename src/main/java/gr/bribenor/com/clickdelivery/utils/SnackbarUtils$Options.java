package gr.bribenor.com.clickdelivery.utils;

/**
 * Fields are package-private so the generated Parcelable can read them directly.
 */
public class SnackbarUtils$Options {

	/**
	 * Creator of Builder
	 * @return Builder
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	int mMessageRes;
	int mIconRes;
	int mDuration;
	boolean mDismissOnClick;

	/**
	 * The parcel reader uses this constructor, so the argument order must match the order the
	 * fields are written.
	 */
	public SnackbarUtils$Options(int mMessageRes,
			int mIconRes,
			int mDuration,
			boolean mDismissOnClick) {
		this.mMessageRes = mMessageRes;
		this.mIconRes = mIconRes;
		this.mDuration = mDuration;
		this.mDismissOnClick = mDismissOnClick;
	}

	private SnackbarUtils$Options(Builder builder) {
		this.mMessageRes = builder.mMessageRes;
		this.mIconRes = builder.mIconRes;
		this.mDuration = builder.mDuration;
		this.mDismissOnClick = builder.mDismissOnClick;
	}

	public static final class Builder {

		/**
		 * Values not set on the builder stay at zero for the ids and duration and false for the
		 * dismiss flag.
		 */
		private int mMessageRes = 0;
		private int mIconRes = 0;
		private int mDuration = 0;
		private boolean mDismissOnClick = false;

		private Builder() {
		}

		/**
		 * Build the SnackbarUtils$Options
		 * @return the Objects that are sent as Options
		 */
		public SnackbarUtils$Options build() {
			// Each call copies the builder's current values into a new Options, so later setter
			// calls do not affect options already built.
			return new SnackbarUtils$Options(this);
		}

		/**
		 * Sets whether the Snackbar should be dismissed on click
		 * @param mDismissOnClick Sets whether the Snackbar should be dismissed on click
		 * @return Builder
		 */
		public Builder dismissOnClick(boolean mDismissOnClick) {
			this.mDismissOnClick = mDismissOnClick;
			return this;
		}

		/**
		 * Sets the duration
		 * @param mDuration Sets the duration
		 * @return Builder
		 */
		public Builder duration(int mDuration) {
			this.mDuration = mDuration;
			return this;
		}

		/**
		 * Sets the icon res
		 * @param mIconRes Sets the icon res
		 * @return Builder
		 */
		public Builder iconRes(int mIconRes) {
			this.mIconRes = mIconRes;
			return this;
		}

		/**
		 * Sets the message res
		 * @param mMessageRes Sets the message res
		 * @return Builder
		 */
		public Builder messageRes(int mMessageRes) {
			this.mMessageRes = mMessageRes;
			return this;
		}

	}

}
