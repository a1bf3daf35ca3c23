/*
 * Success handler for switching talk mode. It saves the duplex flag in the data holder, then
 * applies it to the voice talk manager through the real player helper.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterSwitchTalkMode1(
    private val presenter: BasePlayerItemPresenter,
    private val duplex: Boolean
) : Function1<Boolean?, Unit> {
    override fun invoke(aBoolean: Boolean?) {
        presenter.playerItemDataHolder.updateTalkMode(duplex)
        presenter.mRealPlayerHelper.run {
            setVoiceTalkMode(presenter.mVoiceTalkManager, duplex)
        }
    }
}
