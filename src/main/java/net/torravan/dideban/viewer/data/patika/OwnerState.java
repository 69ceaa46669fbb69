package net.torravan.dideban.viewer.data.patika;

interface OwnerState {
}
