"""Swaps two resource type ids in an aapt v1 resource apk and in the R.java files aapt wrote.

aapt v1 insists that attr is the package's first type (0x01), while R.java, made by aapt2, has
anim there and attr at 0x04. resources.sh pins anim at 0x04, and this swaps 0x01 and 0x04 back:
the type chunks' ids, the two type names (both four letters), and every reference in the resource
table and in the compiled XML files.
Usage: swap_types.py <resource apk> <generated sources dir>
"""
import os
import re
import struct
import sys
import zipfile

A, B = 0x01, 0x04
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_type(t):
    return A + B - t if t in (A, B) else t


def swap_id(ident):
    if ident >> 24 == 0x7F and (ident >> 16) & 0xFF in (A, B):
        return (ident & 0xFF00FFFF) | ((A + B - ((ident >> 16) & 0xFF)) << 16)
    return ident


def fix_u32(buf, offset):
    struct.pack_into('<I', buf, offset, swap_id(struct.unpack_from('<I', buf, offset)[0]))


def fix_value(buf, offset):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[offset + 3] in REF_TYPES:
        fix_u32(buf, offset + 4)


def fix_type_chunk(buf, start):
    header_size, size = struct.unpack_from('<HI', buf, start + 2)
    buf[start + 8] = swap_type(buf[start + 8])
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(count):
        entry_offset = struct.unpack_from('<I', buf, start + header_size + 4 * i)[0]
        if entry_offset == 0xFFFFFFFF:
            continue
        entry = start + entries_start + entry_offset
        entry_size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
            fix_u32(buf, entry + 8)
            pairs = struct.unpack_from('<I', buf, entry + 12)[0]
            for p in range(pairs):
                fix_u32(buf, entry + entry_size + 12 * p)
                fix_value(buf, entry + entry_size + 12 * p + 4)
        else:
            fix_value(buf, entry + entry_size)


def fix_type_names(buf, pool):
    count, _, flags, strings_start = struct.unpack_from('<IIII', buf, pool + 8)
    header_size = struct.unpack_from('<H', buf, pool + 2)[0]
    offsets = struct.unpack_from('<%dI' % count, buf, pool + header_size)
    width = 1 if flags & 0x100 else 2
    first, second = (pool + strings_start + offsets[t - 1] + 2 for t in (A, B))
    n = 4 * width
    buf[first:first + n], buf[second:second + n] = buf[second:second + n], buf[first:first + n]


def fix_table(data):
    buf = bytearray(data)
    package = struct.unpack_from('<H', buf, 2)[0]
    package += struct.unpack_from('<I', buf, package + 4)[0]  # skip the global string pool
    header_size = struct.unpack_from('<H', buf, package + 2)[0]
    fix_type_names(buf, package + struct.unpack_from('<I', buf, package + 8 + 4 + 256)[0])
    chunk = package + header_size
    while chunk < len(buf):
        kind, _, size = struct.unpack_from('<HHI', buf, chunk)
        if kind == 0x0202:  # type spec
            buf[chunk + 8] = swap_type(buf[chunk + 8])
        elif kind == 0x0201:
            fix_type_chunk(buf, chunk)
        chunk += size
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    chunk = struct.unpack_from('<H', buf, 2)[0]
    while chunk < len(buf):
        kind, header_size, size = struct.unpack_from('<HHI', buf, chunk)
        if kind == 0x0180:  # resource map
            for offset in range(chunk + header_size, chunk + size, 4):
                fix_u32(buf, offset)
        elif kind == 0x0102:  # start element
            ext = chunk + header_size
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + attr_size * i + 12)
        chunk += size
    return bytes(buf)


def main(apk, gen):
    with zipfile.ZipFile(apk) as z:
        items = [(info, z.read(info.filename)) for info in z.infolist()]
    with zipfile.ZipFile(apk + '.tmp', 'w') as out:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = fix_xml(data)
            out.writestr(info, data)
    os.replace(apk + '.tmp', apk)
    for root, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(root, name)
            text = open(path).read()
            text = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: '0x7f0%d%s' % (A + B - int(m.group(1)), m.group(2)), text)
            open(path, 'w').write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
